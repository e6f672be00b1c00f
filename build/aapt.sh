#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to $1/aar and links the app's resources
# with theirs through Debian's aapt (framework: $2) into $1/resources.ap_, which Robolectric reads.
set -euo pipefail
T=$1 FRAMEWORK=$2
rm -rf "$T/aar-unpacked" "$T/aar-test-classes" "$T/generated-sources/aapt"
mkdir -p "$T/aar-unpacked" "$T/aar-test-classes" "$T/classes" "$T/generated-sources/aapt" "$T/test-classes/com/android/tools"
res=() pkgs=()
for aar in "$T"/aar/compile/*.aar; do
  d="$T/aar-unpacked/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes" -x 'META-INF/*'; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  case "$pkg" in androidx.cardview|dev.isdev.rental) ;; *) pkgs+=("$pkg") ;; esac
done
for aar in "$T"/aar/test/*.aar; do
  unzip -qo "$aar" classes.jar -d "$T/aar-unpacked/test" && unzip -qo "$T/aar-unpacked/test/classes.jar" -d "$T/aar-test-classes"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$T/generated-sources/aapt" -F "$T/resources.ap_"
# The committed R classes are the app's own; keep aapt's copy out of the build.
rm -f "$T/generated-sources/aapt/dev/isdev/rental/R.java"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > "$T/test-classes/com/android/tools/test_config.properties"
