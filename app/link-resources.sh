#!/usr/bin/env bash
# Links the app's resources with those of the AARs (unpacked by android-libs) through Debian's aapt: R classes for
# the app and every AAR package into TARGET/generated-sources/r, the resource apk into TARGET/resources.ap_, and
# Robolectric's test_config.properties pointing at both.
set -euo pipefail
target=$1
app=$(cd "$(dirname "$0")" && pwd)
main=$(cd "$app/../src/main" && pwd)
libs=$app/../android-libs/target/aar
res=(); pkgs=()
for dir in "$libs"/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$main/AndroidManifest.xml
android_custom_package=app.ixsavex
PROPS
