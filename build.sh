#!/bin/sh
# Builds the app, packs src/main/res with R.java's ids and runs the tests under Robolectric.
set -e
mvn -q -B dependency:resolve
M=~/.m2/repository
mkdir -p target/res/values target/test-classes
awk '/ class /{t=$5} / int /{sub(";","",$6); if(t=="id") print "<item type=\"id\" name=\""$4"\" />"
    print "<public type=\""t"\" name=\""$4"\" id=\""$6"\" />"}
    BEGIN{print "<resources>"} END{print "</resources>"}' \
    src/main/java/com/sellerex/books23553/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/res --auto-add-overlay \
    -I $M/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar \
    -F target/resources.ap_
unzip -p $M/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar > target/monitor.jar
unzip -qo target/monitor.jar -d target/test-classes
mvn -B test
