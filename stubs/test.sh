#!/usr/bin/env bash
# Builds and tests the app with the Autocomplete stand-in server up: makes the server's certificate
# with keytool, trusts it in the test JVM (see pom.xml), starts the server and stops it at the end.
set -e
cd "$(dirname "$0")/.."
mkdir -p target
rm -f target/server.p12 target/trust.p12
keytool -genkeypair -alias server -keyalg RSA -dname CN=api.taxi.example -ext san=dns:api.taxi.example \
    -validity 2 -keystore target/server.p12 -storepass changeit -noprompt 2>/dev/null
keytool -exportcert -alias server -keystore target/server.p12 -storepass changeit -file target/server.crt
keytool -importcert -alias server -file target/server.crt -keystore target/trust.p12 -storepass changeit -noprompt
java stubs/server/AutocompleteServer.java target/server.p12 changeit stubs/server/places.tsv &
trap 'kill $! 2>/dev/null || true' EXIT
mvn -B test -Dstub.server.pid=$! "$@"
