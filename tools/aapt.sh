#!/bin/sh
# Unpacks the AAR dependencies that Maven copied to target/aar/<scope>/ and compiles the app's
# resources together with theirs through Debian's aapt: classes go to target/classes (test-scope
# AARs to target/test-classes), R sources to target/generated-sources/r, the resource package to
# target/resources.ap_, and Robolectric's test_config.properties points at the manifest and it.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aar-x"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=""
pkgs=""
for aar in "$T"/aar/*/*.aar; do
    d="$T/aar-x/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$d"
    out="$T/classes"
    case "$aar" in */aar/test/*) out="$T/test-classes" ;; esac
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ -d "$d/res" ]; then
        # aapt v1 takes ids only in the long form
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)" */>#<item type="id" name="\1"/>#g' {} +
        res="$res -S $d/res"
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
    -F "$T/resources.ap_" --extra-packages "${pkgs#:}"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.niukou.waiyu
EOT
