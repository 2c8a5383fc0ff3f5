#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the support AARs into target/classes and has
# Debian's aapt make R for com.quasator and the packages whose R the sources import.
set -e
T=target; X=$T/aars-x; mkdir -p $X $T/classes $T/generated-sources/r
S=(-S src/main/res); P=com.alvetia.mylibrary:video.nongji.com.commonlibrary
for a in $T/aars/*.aar; do
  n=$(basename $a .aar); mkdir -p $X/$n; unzip -qo $a -d $X/$n
  [ -f $X/$n/classes.jar ] && unzip -qo $X/$n/classes.jar -d $T/classes
  if [ -d $X/$n/res ] && [ -n "$(ls -A $X/$n/res)" ]; then
    S+=(-S $X/$n/res); P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $X/$n/AndroidManifest.xml | head -1)
  fi
done
[ -d src/main/assets ] && S+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  "${S[@]}" --extra-packages $P -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
mkdir -p $T/classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.quasator\n' \
  "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/classes/com/android/tools/test_config.properties
