#!/usr/bin/env bash
# Build step run by pom.xml after the AARs are unpacked: Debian's aapt makes R (for the app, each AAR's
# package and zenvino.com.sarthividhayasankul) and the resources apk that Robolectric loads (named in
# com/android/tools/test_config.properties).
set -euo pipefail
aar=$1; gen=$2; target=$3
base=$(cd "$(dirname "$0")/.." && pwd)
res=(); pkgs=()
for d in "$aar"/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
rm -rf "$gen"; mkdir -p "$gen" "$target/test-classes/com/android/tools"
aapt package -f -m -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}"):zenvino.com.sarthividhayasankul"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.zenvino.mysecondmyinstitute
P
