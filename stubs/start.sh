#!/usr/bin/env bash
# Starts the app on the stand-in phone (stubs/phone) against the stand-in server (stubs/server).
# Commands are read from standard input, one a line; see stubs/phone/com/quasator/stub/Phone.java.
set -e
cd "$(dirname "$0")/.."
mvn -q -B test-compile </dev/null >&2
CP=target/test-classpath.txt
[ -s $CP -a $CP -nt pom.xml ] || mvn -q -B dependency:build-classpath -DincludeScope=test -DexcludeTypes=aar -Dmdep.outputFile=$CP </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat $CP)" com.quasator.stub.Phone "$@"
