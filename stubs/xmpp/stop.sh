#!/usr/bin/env bash
# Stops the chat server stand-in started by start.sh.
cd "$(dirname "$0")/../.."
PIDFILE="${1:-target/xmpp}/prosody.bgpid"
[ -f "$PIDFILE" ] || exit 0
kill -TERM "$(cat "$PIDFILE")" 2>/dev/null || true
rm -f "$PIDFILE"
