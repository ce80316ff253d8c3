set -e
t=target; rm -rf $t/aarx; mkdir -p $t/aarx $t/classes $t/generated-sources/r
S=""; P=""
for a in $t/aar/*.aar; do
  n=$(basename $a .aar); mkdir -p $t/aarx/$n; (cd $t/aarx/$n && unzip -q -o ../../../$a)
  [ -f $t/aarx/$n/classes.jar ] && (cd $t/classes && unzip -qq -o ../aarx/$n/classes.jar -x 'META-INF/*' 2>/dev/null || true)
  if [ -d $t/aarx/$n/res ]; then S="$S -S $t/aarx/$n/res"; pk=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aarx/$n/AndroidManifest.xml | head -1); P="$P:$pk"; fi
done
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $A -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages ${P#:}
