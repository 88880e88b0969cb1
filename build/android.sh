#!/usr/bin/env bash
# Run by pom.xml at generate-sources: puts the AARs' classes on the class path and packs the resources with aapt
# (library R classes, resource APK and test_config.properties for Robolectric).
set -euo pipefail
T=target R=target/robolectric G=target/generated-sources/r
FW=/usr/share/android-framework-res/framework-res.apk
for s in main test; do
  out=$T/classes; [ $s = test ] && out=$T/test-classes
  mkdir -p $out $T/aar/x; list=$(ls -l $T/aar/$s)
  [ "$(cat $out/.aars 2>/dev/null)" = "$list" ] && continue
  for a in $T/aar/$s/*.aar; do
    d=$T/aar/x/$(basename $a .aar); rm -rf $d; unzip -qo $a -d $d
    for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $out; done
  done
  echo "$list" > $out/.aars
done
rm -rf $R $G; mkdir -p $R/res $G
S=() P=()
for d in $T/aar/x/*; do
  [ -d $d/res ] || continue
  n=$R/res/${d##*/}; cp -r $d/res $n; S+=(-S $n)
  find $n -path '*/values*' -name '*.xml' -exec sed -i -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' \
    -e 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' {} +
  [ -s $d/R.txt ] && P+=($(grep -om1 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
done
sed 's|</application>|<activity android:name="androidx.activity.ComponentActivity" android:exported="true"/></application>|' \
  src/main/AndroidManifest.xml > $R/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M $R/AndroidManifest.xml -I $FW -S src/main/res "${S[@]}" -J $G \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -F $R/resources.ap_
rm $G/com/alvenor/programaespiritual/R.java
# the hand-written R.java must match what aapt gave (ids pinned by res/values/public.xml)
bad=$(comm -23 <(awk '/static final class/{t=$5} /static int/{sub(";","",$6); print t"/"$4" "$6}' \
  src/main/java/com/alvenor/programaespiritual/R.java | sort) <(aapt dump resources $R/resources.ap_ | \
  sed -n 's/.*spec resource \(0x[0-9a-f]*\) com.alvenor.programaespiritual:\([^:]*\):.*/\2 \1/p' | tr . _ | sort))
[ -z "$bad" ] || { echo "R.java ids differ from aapt's: $bad" >&2; exit 1; }
A=$(realpath $R) C=$T/generated-test-resources/robolectric/com/android/tools
mkdir -p $C
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  $A/AndroidManifest.xml $A/resources.ap_ com.alvenor.programaespiritual > $C/test_config.properties
