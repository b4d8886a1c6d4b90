#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aar: their classes go into
# target/classes, their resources with the app's into one aapt run that makes every R class and
# target/resources.ap_, which Robolectric loads through test_config.properties.
set -e
base=$PWD
cd target/aar
rm -rf x gen && mkdir -p x gen ../classes ../test-classes/com/android/tools
res="-S $base/src/main/res" packages=""
for aar in *.aar; do
  dir=x/${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d ../classes; fi
  if [ -d "$dir/res" ]; then
    # aapt 1 reads neither <id name=...> nor the API 31 attribute android:lStar
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' -e '/<attr name="android:lStar"\/>/d' {} +
    res="$res -S $dir/res"
  fi
  packages="$packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" $res \
  --extra-packages "$(echo $packages | tr ' ' '\n' | sort -u | paste -sd:)" \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F ../resources.ap_
javac -nowarn -d ../classes $(find gen -name R.java)
cat > ../test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/target/resources.ap_
android_custom_package=com.galderen.xtoy
END
