#!/usr/bin/env bash
# Puts each unpacked AAR's classes on the class path and links the app's and the AARs' resources
# with Debian's aapt: R sources for every package that reads them, and the resource package that
# Robolectric loads (found through com/android/tools/test_config.properties).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$root/target
aars=$target/aar
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_args=(-S "$root/src/main/res")
packages=com.common:com.elleza.coursewareplayer:com.shuyu.gsyvideoplayer
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$aars/$name/
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
        # aapt reads no <id> tag, which AARs built with aapt2 write: give it the older form; and
        # android:lStar is newer than the framework it links against: keep its R field under a local attr
        [ -d "$dir"res ] && find "$dir"res -name '*.xml' -path '*/values*' \
            -exec sed -i -e 's|<id name="\([^"]*\)"[^>]*/>|<item type="id" name="\1"/>|g' \
                -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' {} +
    fi
    out=$target/classes
    # test-scoped AARs that Robolectric brings
    [[ $name == androidx.test.* ]] && out=$target/test-classes
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
        [ -f "$jar" ] && { unzip -qo "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || true; }
    done
    # the old support library's attributes clash with androidx core's: its classes alone are used
    [ -d "$dir"res ] && [[ $name != com.android.support.support-compat ]] && res_args+=(-S "$dir"res)
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"AndroidManifest.xml | head -1)
    [ -n "$pkg" ] && [ -d "$dir"res ] && packages=$packages:$pkg
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
    --extra-packages "$packages" -J "$target/generated-sources/r" -F "$target/app-resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/app-resources.ap_
android_custom_package=com.pelmevik.tjgb
PROPS
