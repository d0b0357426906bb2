#!/bin/sh
# Puts the libraries' AARs on the class path and compiles the app's resources with Debian's aapt.
# Called by Maven (antrun, generate-sources) with the build directory as its argument.
set -e
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

# Each AAR is unpacked into its own folder; its classes.jar and libs/*.jar go onto the class path.
unpack() {
    from=$1 classes=$2
    mkdir -p "$classes"
    for aar in "$from"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$target/aar/$(basename "$aar" .aar)"
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && unzip -qo "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then (cd "$classes" && unzip -qo "$jar"); fi
        done
    done
}
unpack "$target/aars" "$target/classes"
unpack "$target/test-aars" "$target/test-classes"

# One aapt run over the app's res and every library's res; an R class for each library package.
set -- -S "$base/src/main/res"
extra=""
for dir in "$target"/aar/*/; do
    [ -d "$dir/res" ] && set -- "$@" -S "$dir/res"
    if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        extra="$extra${extra:+:}$pkg"
    fi
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "$@" \
    -A "$base/src/main/assets" -I "$framework" -J "$target/generated-sources/r" \
    -F "$target/app.ap_" ${extra:+--extra-packages "$extra"}

# Robolectric reads the manifest, resources and package from this file on the test class path.
config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.zaldador.carwash
EOF
