#!/bin/sh -e
T=target
mkdir -p $T/gen $T/aar
java -jar /usr/share/java/ivy.jar -warn -cachepath $T/app.cp
for a in $(tr : ' ' <$T/app.cp); do
  case $a in *.aar) unzip -qn $a -d $T/aar/${a##*/};; *) CP=$CP:$a;; esac
done
sed -i 's/<id name=/<item type="id" name=/;/android:lStar/d' $T/aar/*/res/values/values.xml
CP=$CP:$(echo $T/aar/*/classes.jar | tr " " :)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $(printf ' -S %s' $T/aar/*/res) \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/gen -F $T/app.ap_ \
  --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/*/AndroidManifest.xml | paste -sd:)
javac -d $T/r $(find $T/gen -name R.java)
java -cp $CP org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -Xplugin=$(echo $CP | tr : '\n' | grep compose-compiler) \
  -cp $T/r$CP -d $T/classes src/main/java stubs src/test/java
java -Drobolectric.usePreinstrumentedJars=false -Drobolectric.dependency.dir=$HOME/.ivy2/cache/org.robolectric/android-all/jars \
  -cp $T/classes:$T/r:src/test/resources$CP org.junit.runner.JUnitCore com.garvevex.controlescolarapp.AppTest
