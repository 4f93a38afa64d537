#!/bin/sh
# Run by maven-antrun-plugin (generate-sources) with the paths of all AAR dependencies.
# Unpacks each AAR's classes.jar into target/classes (on the compile and test class path), then
# links app + library resources with aapt into target/res.ap_ and compiles R for the app and each library.
set -e; t=target; S= P=
[ -f $t/res.ap_ ] && [ -z "$(find pom.xml src/main/AndroidManifest.xml src/main/res -newer $t/res.ap_)" ] && exit
for a; do
  d=$t/aar/$(basename $a .aar); mkdir -p $d $t/r; unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d $t/classes
  [ -d $d/res ] && S="$S -S $d/res"
  [ -s $d/R.txt ] && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
grep -rl '<id ' $t/aar --include=*.xml | xargs -r sed -i 's/<id /<item type="id" /'  # aapt 1 lacks <id/>
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r --extra-packages ${P#:} -F $t/res.ap_
javac -d $t/classes $(find $t/r -name R.java)
