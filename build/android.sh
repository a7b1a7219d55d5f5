#!/usr/bin/env bash
# The Android part of the build, run by Maven (antrun, generate-sources):
#  1. the AARs (copied to target/aar-files by maven-dependency-plugin): unpack each to target/aars, rewrite what
#     Debian's aapt 1 refuses, and put their classes on the class path (unpacked into target/classes);
#  2. copy src/main/java less the files listed in build/left-out.txt to target/src-included;
#  3. aapt: link src/main/res + stubs/res + every AAR's res/, write R for the app, every module package and
#     every AAR package, and the resource package that Robolectric loads (test_config.properties).
set -euo pipefail
FRAMEWORK_RES="$1"
T=target
AARS=$T/aars

# 1. AARs
for f in $T/aar-files/*.aar; do
  d=$AARS/$(basename "$f" .aar)
  [ -d "$d" ] || (mkdir -p "$d" && cd "$d" && jar xf "$OLDPWD/$f")
done
for d in "$AARS"/*/; do
  d=${d%/}
  if [ ! -f "$d/.prepared" ]; then
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"[^/>]*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr name="android:lStar"/d'
    fi
    mkdir -p $T/classes
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd $T/classes && jar xf "../../$j")
    done
    rm -rf $T/classes/META-INF/*.SF $T/classes/META-INF/*.RSA $T/classes/META-INF/*.DSA
    touch "$d/.prepared"
  fi
done

# 2. sources in the build
rm -rf $T/src-included
cp -r src/main/java $T/src-included
sed -E 's/[[:space:]]*#.*$//' build/left-out.txt | while read -r f; do
  [ -n "$f" ] && rm -f "$T/src-included/$f"
done

# 3. resources
packages="com.th.common:com.th.hc:com.th.qc:com.th.tvcolor:com.th.curtains:com.th.socket:com.th.humiture"
packages+=":com.th.pir:com.th.bulb:com.th.oneline:com.th.group:com.th.automatic:com.th.share:com.th.help"
packages+=":com.th.assistant:com.th.crop:com.th.cert:com.th.ota:com.th.segment:com.th.statistics:com.th.web:com.th.logger"
res_args=(-S src/main/res)
[ -d stubs/res ] && res_args+=(-S stubs/res)
for d in "$AARS"/*/; do
  d=${d%/}
  case "$d" in */com.android.support.*) continue ;; esac  # pre-AndroidX classes only (see pom.xml)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  p=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && packages+=":$p"
done
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" -F $T/app.ap_ --extra-packages "$packages"

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.project.huancaiapp
PROPS
