#!/usr/bin/env bash
# Start the app's launcher activity under Robolectric, outside surefire (after `mvn -B test` or
# `mvn -B test-compile`). Commands on stdin (dump | click <id> | type <id> <text> | shot [png] | back | quit)
# or: ./run-app.sh -Dscript="dump;click btn_action;shot target/after.png"
set -euo pipefail
cd "$(dirname "$0")"
T=target
[ -f $T/android/classpath-test.txt ] || { echo "run 'mvn -B test-compile' first" >&2; exit 1; }
CP="$T/test-classes:$T/classes:$T/android/test-aar-classes:$(cat $T/android/classpath-test.txt)"
ANDROID_ALL=$(tr ':' '\n' < $T/android/classpath-test.txt | grep '/android-all-' | head -1)
exec java -Xmx2g -Drobolectric.usePreinstrumentedJars=false \
  -Drobolectric.offline=true -Drobolectric.dependency.dir="$(dirname "$ANDROID_ALL")" \
  "$@" -cp "$CP" com.drasalin.game.launch.RunApp
