#!/usr/bin/env bash
# Starts the app under Robolectric, outside surefire (after `mvn -B test` or `mvn -B test-compile`):
# the chat server stand-in (prosody), the stand-in backend in the same JVM, then the launcher.
# Commands on stdin (dump | click <id> [n] | tap <text> | type <id> <text> | swipe <id> left|right |
# scroll <id> | hold <id> [s] | link <text> | start <class> [extras] | wait [s] | allow | photo | shot [png] | back | quit;
# see the README) or:
# ./run-app.sh -Dscript="dump;click tv_login_put;shot target/after.png"
set -euo pipefail
cd "$(dirname "$0")"
T=target
[ -f $T/android/jvm-args.txt ] || { echo "run 'mvn -B test-compile' first" >&2; exit 1; }
CP="$T/test-classes:$T/classes:$T/android/test-aar-classes:$(cat $T/android/classpath-test.txt)"
stubs/xmpp/start.sh
trap 'stubs/xmpp/stop.sh' EXIT
# the JVM flags of the tests (the pom's robolectric.jvm.args)
java $(cat $T/android/jvm-args.txt) \
  -Dxmpp.accounts.dir="$PWD/$T/xmpp/data/localhost/accounts" \
  "$@" -cp "$CP" com.drasalin.game.launch.RunApp
