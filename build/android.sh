#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes beside the compiled ones,
# and builds the resource table and the R classes with Debian's aapt2 (see README).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.belnevia.wisedu
# R packages that the code names; every AAR's own package is added below.
PACKAGES="com.module.basis com.ixsalio.zzxx com.belnevia.widget com.kf5.sdk com.mivatia.aliyunplayer com.taltevan.runcore cn.leancloud.chatkit com.google.zxing.client.android"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/res-compiled" "$T/generated-sources/r"

unpack() { # aar, classes dir
    local n d
    n=$(basename "$1" .aar); d=$T/aar/$n
    [ -d "$d" ] || unzip -q -o "$1" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2"
    return 0
}

inputs=()
for f in "$T"/aars/*.aar; do
    unpack "$f" "$T/classes"
    n=$(basename "$f" .aar); d=$T/aar/$n
    PACKAGES="$PACKAGES $(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
    # the old support library's resources repeat AndroidX's; only its classes are needed
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && [[ $n != support-* ]]; then
        z=$T/res-compiled/$n.zip
        [ -f "$z" ] || aapt2 compile --dir "$d/res" -o "$z"
        inputs+=("$z")
    fi
done
for f in "$T"/test-aars/*.aar; do unpack "$f" "$T/test-classes"; done

aapt2 compile --dir src/main/res -o "$T/res-compiled/app.zip"
extra=$(echo $PACKAGES | tr ' ' '\n' | grep -v "^$APP_PACKAGE\$" | sort -u | paste -sd: -)
stable=()
[ -f build/stable-ids.txt ] && stable=(--stable-ids build/stable-ids.txt)
rm -rf "$T/generated-sources/r"
aapt2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --java "$T/generated-sources/r" \
    --custom-package "$APP_PACKAGE" --extra-packages "$extra" --auto-add-overlay "${stable[@]}" \
    -A src/main/assets -o "$T/resources.ap_" "${inputs[@]}" -R "$T/res-compiled/app.zip"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
