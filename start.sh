#!/usr/bin/env bash
# Starts the app under Robolectric with the sample remote config and the more-apps server from
# stubs/; prints each screen and saves it under target/screens/.
set -e
cd "$(dirname "$0")"
mvn -B -q test-compile
java -cp target/classes moreapps.MoreAppsServer 8089 stubs/more-apps &
server=$!
trap 'kill $server' EXIT
mvn -B -q surefire:test -Dtest=Launch -Dremoteconfig.file="$PWD/stubs/remote-config.properties" \
    -Dmoreapps.url=http://localhost:8089/
