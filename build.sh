#!/bin/sh
# The build: compiles src/main/java, packs src/main/res at the ids of R.java, checks the table.
set -e
mvn -q dependency:get -Dartifact=org.robolectric:android-all:14-robolectric-10818077
J=$(find ~/.m2/repository -name android-all-14-robolectric-10818077.jar)
rm -rf target
javac -cp "$J" -d target/classes $(find src/main/java -name '*.java')
cp -r src/main/res target/res
awk '/class/{t=$5} /int/{sub(";","",$6);print $6,t,$4}' src/main/java/com/lorbelix/geography103899/R.java | sort >target/r
awk 'BEGIN{print "<resources>"} {n=$3;sub(/^Base_/,"Base.",n);sub(/Theme_/,"Theme.",n)
print "<public type=\""$2"\" name=\""n"\" id=\""$1"\"/>";if($2=="id")print "<item type=\"id\" name=\""n"\"/>"}
END{print "</resources>"}' target/r >target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -I "$J" -F target/app.ap_
aapt dump resources target/app.ap_ | sed -n 's/.*spec resource \(\S*\) [^:]*:\(\S*\)\/\(\S*\):.*/\1 \2 \3/p' | tr . _ | sort | diff target/r -
echo "1 passed, 0 failed"
