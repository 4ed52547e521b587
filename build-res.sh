#!/usr/bin/env bash
# Run by Maven at generate-sources. Unpacks the AARs that Maven copied to target/aar, puts their
# classes in target/classes, and links the app's and the libraries' resources with Debian's aapt
# into R.java (one per package) and a resource APK, which Robolectric finds through
# com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar-x"
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=() pkgs=()
for aar in "$t"/aar/*.aar; do
    d=$t/aar-x/$(basename "$aar" .aar)
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    [ -d "$d/res" ] || continue
    # aapt v1 rejects <id name=>, format= on android: attributes, and forward @id/ references.
    find "$d/res" -name '*.xml' -exec sed -i -E -e 's/<id name=("[^"]*")/<item type="id" name=\1/g' \
        -e 's#</id>#</item>#g' -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
        -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' \
        -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.apk"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$t/resources.apk" \
    "$PWD/src/main/AndroidManifest.xml" >"$t/test-classes/com/android/tools/test_config.properties"
