#!/usr/bin/env bash
# Android build steps Maven cannot do by itself. Run by maven-antrun-plugin in generate-sources,
# after maven-dependency-plugin wrote target/android/aars-{main,test}.txt (AAR paths, Maven order).
#  1. explode every AAR; put classes.jar + libs/*.jar of compile-scope AARs into target/classes
#     and of test-scope AARs into target/android/test-aar-classes (surefire additionalClasspathElements)
#  2. aapt: R.java for the app package and every AAR package that has resources,
#     target/android/resources.ap_ (binary resources + manifest) for Robolectric
#  3. target/test-classes/com/android/tools/test_config.properties (Robolectric build-system API)
set -euo pipefail
BASE=${BASE:-$(cd "$(dirname "$0")" && pwd)}
OUT=${OUT:-$BASE/target}
APP_PACKAGE=${APP_PACKAGE:?APP_PACKAGE not set}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=${MANIFEST:-$BASE/src/main/AndroidManifest.xml}
RES=${RES:-$BASE/src/main/res}
ASSETS=${ASSETS:-$BASE/src/main/assets}
REPO=${REPO:-$HOME/.m2/repository}      # Maven local repository (only used to name AAR dirs)
A=$OUT/android
for t in aapt unzip; do
  command -v $t >/dev/null || { echo "android-prep: '$t' missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }
t0=$(date +%s%N)

# ---- 1. AARs ---------------------------------------------------------------------------------
explode() {  # $1 = list file (path:path:...), $2 = where the classes go; prints exploded dirs
  local list=$1 dest=$2 aar d j
  mkdir -p "$dest"
  [ -s "$list" ] || return 0
  { tr ':' '\n' < "$list"; echo; } | while IFS= read -r aar; do   # (last entry has no newline)
    [ -n "$aar" ] || continue
    rel=${aar#"$REPO"/}; rel=${rel#/}          # group/path/artifact/version/x.aar: unique dir name
    d=$A/aar/${rel%/*}                          # (basename alone collides: 2 different runtime-1.1.1)
    if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then   # explode once per AAR version
      rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d" && touch "$d/.done"
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do                  # -u: only newer files
      if [ -f "$j" ]; then unzip -q -u -o "$j" -d "$dest"; fi
    done
    echo "$d"
  done
}
mkdir -p "$A/aar" "$OUT/classes"
explode "$A/aars-main.txt" "$OUT/classes"               > "$A/aar-dirs-main.txt"
explode "$A/aars-test.txt" "$A/test-aar-classes"        > "$A/aar-dirs-test.txt"
rm -f "$OUT"/classes/META-INF/MANIFEST.MF "$OUT"/classes/META-INF/*.{SF,RSA,DSA}  # jar signatures/manifests of AARs

# ---- 2. aapt -----------------------------------------------------------------------------------
# app res first = highest priority; then AARs in Maven dependency order (dependents before deps)
res_args=(-S "$RES")
[ -n "${STUB_RES:-}" ] && [ -d "$STUB_RES" ] && res_args+=(-S "$STUB_RES")   # stand-ins' resources
pkgs=()
while IFS= read -r d; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  # an AAR needs its own R class only if it has resources (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
    [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ] && pkgs+=("$p")
  fi
  # aapt does not merge manifests: report library manifests that declare components/permissions
  if grep -qE '<(activity|service|receiver|provider|uses-permission)[ >]' "$d/AndroidManifest.xml" 2>/dev/null; then
    echo "android-prep: NOTE $(basename "$d") declares components/permissions in its manifest (not merged)" >&2
  fi
done < "$A/aar-dirs-main.txt"
# + packages whose R the app's own code imports (ex-library-modules merged into this source tree)
IFS=: read -r -a more <<< "${EXTRA_R_PACKAGES:-}"
pkgs+=("${more[@]}")
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v -e '^$' -e '\$' | sort -u | paste -sd: - || true)
extra_args=()
[ -n "$extra" ] && extra_args=(--extra-packages "$extra")

asset_args=()
[ -d "$ASSETS" ] && asset_args=(-A "$ASSETS")
aapt_cmd=(aapt package -f -m --auto-add-overlay
  -M "$MANIFEST" -I "$FRAMEWORK_RES" "${res_args[@]}" "${asset_args[@]}"
  "${extra_args[@]}" --output-text-symbols "$A" -F "$A/resources.ap_")
# skip aapt when neither the command (AAR set) nor any app resource changed since the last run
if [ -f "$A/resources.ap_" ] && [ "${aapt_cmd[*]}" = "$(cat "$A/aapt.cmd" 2>/dev/null)" ] &&
   [ -z "$(find "$MANIFEST" "$RES" ${STUB_RES:+"$STUB_RES"} "${asset_args[@]:1}" -newer "$A/resources.ap_" -print -quit)" ]; then
  aapt_state="up to date"
else
  rm -rf "$A/gen.new" && mkdir -p "$A/gen.new"
  "${aapt_cmd[@]}" -J "$A/gen.new"
  printf '%s' "${aapt_cmd[*]}" > "$A/aapt.cmd"
  # replace only R.java files whose content changed -> maven-compiler-plugin stays incremental
  (cd "$A/gen.new" && find . -name '*.java') | while IFS= read -r f; do
    cmp -s "$A/gen.new/$f" "$A/gen/$f" || { mkdir -p "$(dirname "$A/gen/$f")"; cp "$A/gen.new/$f" "$A/gen/$f"; }
  done
  mkdir -p "$A/gen"; (cd "$A/gen" && find . -name '*.java') | while IFS= read -r f; do
    [ -f "$A/gen.new/$f" ] || rm -f "$A/gen/$f"                   # R of a package no longer listed
  done
  rm -rf "$A/gen.new"
  aapt_state="aapt ran"
fi
cp "$MANIFEST" "$A/AndroidManifest.xml"   # the "merged" manifest = the app's (see NOTE lines)

# ---- 3. Robolectric build-system API -------------------------------------------------------------
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$A/resources.ap_
android_merged_manifest=$A/AndroidManifest.xml
android_custom_package=$APP_PACKAGE
EOF
echo "android-prep: $(wc -l < "$A/aar-dirs-main.txt") main AARs, $(wc -l < "$A/aar-dirs-test.txt") test AARs, R for $APP_PACKAGE + $(echo "$extra" | tr ':' '\n' | grep -c . || true) packages ($aapt_state), $(( ($(date +%s%N)-t0)/1000000 )) ms"
