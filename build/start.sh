#!/usr/bin/env bash
# Starts the program: the backend stand-in (stubs/backendstub) at the app's own addresses (HTTPS on
# 127.0.0.1:443, with the certificate that build/standin-tls.sh makes during the build) and on
# 127.0.0.1:8765, then the app under Robolectric, its host here, whose JVM gets the hosts file and trust
# store from surefire's argLine. StartLauncher creates the Application, starts SplashScreenActivity,
# follows each activity that the app starts and prints what each screen shows.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile
mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "target/classes:$(cat target/classpath.txt)" backendstub.BackendStub 8765 &
backend=$!
trap 'kill $backend' EXIT
mvn -q -B surefire:test -Dtest=StartLauncher -Dsurefire.failIfNoSpecifiedTests=false
