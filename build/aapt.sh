#!/usr/bin/env bash
# Runs Debian's aapt (v1) over the app's res/ and every unpacked AAR's res/: writes R.java for the
# app and for each library package, the resource apk, and the test_config.properties through which
# Robolectric finds them. Before that it unpacks the AARs that Maven copied to target/aar-files (Maven
# puts no AAR on a class path): their classes go straight into the output folders.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target; aars=$target/aar; gen=$target/generated-sources/r
mkdir -p "$gen" "$target/test-classes/com/android/tools"
mkdir -p "$target/classes" "$target/test-classes"
for f in "$target"/aar-files/*.aar; do
  d=$aars/$(basename "$f" .aar)
  [ "$d/classes.jar" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  out=$target/classes; [ "$(basename "$d")" = monitor ] && out=$target/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/*'; done
  touch "$d/classes.jar"
done
res=(-S src/main/res); pkgs=()
for d in "$aars"/*/; do
  [ "$(basename "$d")" = monitor ] && continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.apk" --extra-packages "$extra"
root=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$root/$target/resources.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.aldaren.transdevconnect
PROPS
