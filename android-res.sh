#!/bin/bash
# Build step called by the pom (generate-sources): puts each aar's classes.jar on the classpath,
# and runs Debian's aapt over src/main/res and the aars' res/ to make R.java and resources.ap_.
set -e
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar/x && mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar/x
RES=(-S src/main/res)
PACKAGES=()
for aar in $T/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/x/$name
    mkdir -p "$dir" && (cd "$dir" && jar xf "../../../../$aar")
    out=$T/test-classes
    if [ -f "$T/aar/main/$name.aar" ]; then
        out=$T/classes
        [ -d "$dir/res" ] && RES+=(-S "$dir/res")
        if [ -s "$dir/R.txt" ]; then
            PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    fi
    [ -f "$dir/classes.jar" ] && (cd $out && jar xf "../aar/x/$name/classes.jar")
done
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" -I $FRAMEWORK \
    -J $T/generated-sources/r --extra-packages "$EXTRA" -F $T/resources.ap_
rm -rf $T/classes/META-INF $T/test-classes/META-INF
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.welromex.hindisongschords
EOF
