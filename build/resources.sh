#!/usr/bin/env bash
# Compiles the resources with Debian's aapt, as the Android build would: R.java for com.ralbemex and
# for every AAR package, and the resource package that Robolectric loads. Also puts each AAR's
# classes.jar on the classpath (unpacked into target/classes, or target/test-classes for test AARs).
# Usage: resources.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
gen=$target/generated-sources/r
rm -rf "$gen" "$target/aar/x"
mkdir -p "$gen" "$target/classes" "$target/test-classes/com/android/tools"
res=()
pkgs=()
for kind in main test; do
    out=$target/classes
    [ "$kind" = test ] && out=$target/test-classes
    for aar in "$target"/aar/"$kind"/*.aar; do
        dir=$target/aar/x/$(basename "$aar" .aar)
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
        if [ "$kind" = main ] && [ -d "$dir/res" ]; then
            # aapt 1 does not know <id name="..."/>
            find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's|<id name=\("[^"]*"\) */>|<item type="id" name=\1/>|g' {} +
            res+=(-S "$dir/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
aapt package -f -m -J "$gen" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -A "$base/src/main/assets" --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -I "$framework" -F "$target/ralbemex.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/ralbemex.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.ralbemex
PROPS
