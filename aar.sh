# Unpacks the AARs, links the resources with aapt and compiles R.
set -e
mkdir -p target/classes target/r target/aar
for a; do
  d=target/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  unzip -qo "$d/classes.jar" -d target/classes 2>/dev/null ||:
  [ -d "$d/res" ] && S="$S -S $d/res"
  P="$P:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
done
find target/aar -name '*.xml' | xargs sed -i -e 's/<id name=/<item type="id" name=/' \
  -e 's/"android:lStar"\/>/"android_lStar" format="float"\/>/'
aapt p -fm --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res $S --extra-packages "${P#:}" -J target/r -F target/app.apk
javac -d target/classes $(find target/r -name R.java)
