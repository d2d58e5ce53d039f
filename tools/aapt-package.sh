#!/usr/bin/env bash
# Build step run by Maven at generate-sources: unpacks the AAR dependencies onto the class path
# and links the app's resources with Debian's aapt into R classes and the resource APK that
# Robolectric loads.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
app_package=com.velmerex.drink.reminder.water.alarm.hydration.watertracker
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
rm -rf "$target/aar-unpacked" "$target/aar-assets"
mkdir -p "$target/aar-unpacked" "$target/aar-assets"
res_args=()
packages=(com.velmerex.reminder)
for aar in "$target"/aar/*.aar; do
  dir="$target/aar-unpacked/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [[ -f $jar ]] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
  done
  if [[ -d $dir/res ]] && [[ -n "$(ls -A "$dir/res")" ]]; then res_args+=(-S "$dir/res"); fi
  [[ -d $dir/assets ]] && cp -r "$dir/assets/." "$target/aar-assets/"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [[ -n $pkg ]] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$target/aar-assets" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --custom-package "$app_package" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
PROPS
