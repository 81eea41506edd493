#!/usr/bin/env bash
# Starts the chat server stand-in (prosody) for runs and tests. Its data lives in $1 (default
# target/xmpp); accounts are files the stand-in server writes into $1/data/localhost/accounts.
set -euo pipefail
cd "$(dirname "$0")/../.."
DIR=$(mkdir -p "${1:-target/xmpp}" && cd "${1:-target/xmpp}" && pwd)
PORT=${XMPP_PORT:-5222}
mkdir -p "$DIR/data/localhost/accounts" "$DIR/certs"
sed -e "s|@DIR@|$DIR|g" -e "s|@PORT@|$PORT|g" stubs/xmpp/prosody.cfg.lua > "$DIR/prosody.cfg.lua"
if [ -f "$DIR/prosody.bgpid" ] && kill -0 "$(cat "$DIR/prosody.bgpid")" 2>/dev/null; then exit 0; fi
nohup prosody -F --config "$DIR/prosody.cfg.lua" > "$DIR/prosody.stdout" 2>&1 &
echo $! > "$DIR/prosody.bgpid"
for _ in $(seq 100); do
  (exec 3<>/dev/tcp/127.0.0.1/$PORT) 2>/dev/null && exit 0
  sleep 0.05
done
echo "prosody did not start: see $DIR/prosody.log" >&2
exit 1
