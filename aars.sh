#!/bin/bash
# Maven can't resolve AndroidX's AAR graph: this fetches aars.txt's AARs and jars without their
# dependencies, unpacks their classes into target/classes (" test" ones into target/test-classes)
# and makes R and the resource table from the app's and their resources with Debian's aapt.
set -e
t=target/aars
mkdir -p $t target/classes target/test-classes/com/android/tools target/assets
if [ aars.txt -nt $t/done ]; then
  { echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>'
    while read -r c s; do IFS=: read -r g a v p <<< "$c"
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>${p:-aar}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done < aars.txt
    echo '</dependencies></project>'; } > $t/pom.xml
  mvn -q -f $t/pom.xml dependency:copy-dependencies -DoutputDirectory="$PWD/$t/lib"
  while read -r c s; do IFS=: read -r g a v p <<< "$c"
    jars=$t/lib/$a-$v.jar
    [ -z "$p" ] && unzip -qo $t/lib/$a-$v.aar -d $t/$g.$a && jars=$(ls $t/$g.$a/classes.jar $t/$g.$a/libs/*.jar 2>/dev/null || :)
    for j in $jars; do unzip -qqo $j -x module-info.class 'META-INF/versions/*' -d target/${s:+test-}classes; done
  done < aars.txt
  sed -i -e 's|<id name="\([^"]*\)"/>|<item name="\1" type="id"/>|' -e '/<attr name="android:lStar"\/>/d' $t/*/res/values/values.xml
  touch $t/done
fi
res=(); pk=()
for m in $t/*/AndroidManifest.xml; do
  [ -d ${m%/*}/res ] && res+=(-S ${m%/*}/res)
  p=$(grep -o 'package="[^"]*"' $m | cut -d'"' -f2)
  pk+=($p)
done
rm -rf target/r; mkdir target/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -J target/r -F target/resources.ap_ \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pk[*]}")"
javac -nowarn -d target/classes $(find target/r -name '*.java')
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.telvovo.android\n' \
  $PWD/target/resources.ap_ $PWD/src/main/AndroidManifest.xml $PWD/target/assets > target/test-classes/com/android/tools/test_config.properties
