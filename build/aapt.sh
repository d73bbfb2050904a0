#!/usr/bin/env bash
# Link app res + every AAR's res into one resource table with Debian's aapt (v1, API 29
# framework), generate R.java for the app package and every library package, and tell
# Robolectric where the resource apk / manifest / assets are.
# usage: aapt.sh <basedir> <build-dir> <android-all.jar>
set -euo pipefail
BASE=$1; OUT=$2; ANDROID_ALL=$3
HERE=$(cd "$(dirname "$0")" && pwd)
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

# unpack the .aar files copied by dependency:copy-dependencies; fix aapt2-only res syntax
python3 "$HERE/prepare_aars.py" "$OUT"

# API 30-35 public framework symbols (android:lStar, @android:color/system_accent1_100, ...)
# that Debian's API 29 framework-res.apk lacks: a second "android" package (id 0x01) with
# the real ids, linked with a second -I.  Built once per build dir (~10 s).
SHIM=$OUT/framework-shim/shim.apk
if [ ! -f "$SHIM" ] || [ "$ANDROID_ALL" -nt "$SHIM" ]; then
  rm -rf "$OUT/framework-shim"; mkdir -p "$OUT/framework-shim"
  aapt dump resources "$FRAMEWORK" 2>/dev/null \
    | grep -oE "spec resource 0x[0-9a-f]+ android:[a-z]+/[A-Za-z0-9_.]+" | awk '{print $3, $4}' > "$OUT/framework-shim/fw29.txt"
  python3 "$HERE/framework_shim.py" "$ANDROID_ALL" "$OUT/framework-shim/fw29.txt" "$OUT/framework-shim/res"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$OUT/framework-shim/AndroidManifest.xml"
  aapt package -f -x -M "$OUT/framework-shim/AndroidManifest.xml" -S "$OUT/framework-shim/res" -F "$SHIM"
fi

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
RES_ARGS=(-S "$BASE/src/main/res")
AARS=()
# app res first: with --auto-add-overlay the first -S that defines a resource wins.  (No
# resource is defined by two of these AARs, so their order does not matter.)
for d in "$OUT"/aars/*/ "$OUT"/aars-test/*/; do
  [ -d "$d" ] || continue
  AARS+=("$d")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS+=(-S "$d/res")
done
GEN=$OUT/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
rm -f "$OUT/app-resources.ap_"
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --min-sdk-version 24 --target-sdk-version 35 \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -I "$SHIM" \
  --extra-packages "$(grep -v '^#' "$HERE/r-packages.txt" | paste -sd:)" \
  -J "$GEN" --output-text-symbols "$OUT" -F "$OUT/app-resources.ap_" 2> "$OUT/aapt.log" || { cat "$OUT/aapt.log" >&2; exit 1; }
# the second "android" package makes aapt warn about every id lookup in it: drop that noise
grep -vE "^ResourceType W|Package not found for resource" "$OUT/aapt.log" >&2 || true
echo "aapt: linked $(( ${#RES_ARGS[@]} / 2 )) res dirs from ${#AARS[@]} AARs + app; R.java for $APP_PKG"
# library R classes: only each AAR's own R.txt symbols, ids from the linked table
python3 "$HERE/gen_r.py" "$OUT/R.txt" "$GEN" "${AARS[@]}"

# Robolectric: binary resources from the linked apk (read by DefaultManifestFactory)
CFG=$OUT/test-classes/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_resource_apk=$OUT/app-resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_custom_package=$APP_PKG
PROPS
