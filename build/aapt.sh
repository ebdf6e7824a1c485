#!/bin/bash
# Unzips each AAR's classes.jar into target/classes and links all resources with aapt.
set -e
cd "$(dirname "$0")/.."
T=target; mkdir -p $T/classes $T/generated-sources/r
res=(); pkgs=()
for f in $T/aar/*.aar; do d=${f%.aar}; [ -d "$d" ] || unzip -qo "$f" -d "$d"; done
for a in $T/aar/*/; do
  [ -f "$a/classes.jar" ] && (cd $T/classes && unzip -qqo "../../$a/classes.jar" -x 'META-INF/*' || [ $? -eq 11 ])
  case "$a" in *androidx*) continue;; esac  # androidx classes only: their res clash with the support library's
  [ -d "$a/res" ] && res+=(-S "$a/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$a/res" ] && pkgs+=("$p")
done
pkgs+=(com.taobao.weex)  # the code reads com.taobao.weex.R.id.title: the weex stand-in has no resources of its own
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$extra" -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.braredex.uhouzzbuy
P
