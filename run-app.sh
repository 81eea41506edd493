#!/usr/bin/env bash
# Starts the app under Robolectric, outside surefire (after `mvn -B test` or `mvn -B test-compile`):
# the chat server stand-in (prosody), the stand-in backend in the same JVM, then the launcher.
# Commands on stdin (dump | click <id> [n] | type <id> <text> | swipe <id> left|right | wait | shot [png] |
# back | quit) or: ./run-app.sh -Dscript="dump;click tv_login_put;shot target/after.png"
set -euo pipefail
cd "$(dirname "$0")"
T=target
[ -f $T/android/classpath-test.txt ] || { echo "run 'mvn -B test-compile' first" >&2; exit 1; }
CP="$T/test-classes:$T/classes:$T/android/test-aar-classes:$(cat $T/android/classpath-test.txt)"
ANDROID_ALL=$(tr ':' '\n' < $T/android/classpath-test.txt | grep '/android-all-' | head -1)
stubs/xmpp/start.sh
trap 'stubs/xmpp/stop.sh' EXIT
java -Xmx2g -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote \
  -Drobolectric.usePreinstrumentedJars=false \
  -Drobolectric.offline=true -Drobolectric.dependency.dir="$(dirname "$ANDROID_ALL")" \
  -Dxmpp.accounts.dir="$PWD/$T/xmpp/data/localhost/accounts" \
  "$@" -cp "$CP" com.drasalin.game.launch.RunApp
