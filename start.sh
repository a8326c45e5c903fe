#!/usr/bin/env bash
# The start: the stub server of stubs/ on this machine (unless one already answers), then the app
# under Robolectric. Prints the texts on screen and saves target/start-screenshot.png.
#   ./start.sh                                  first launch
#   ./start.sh --link 'glimpse://auth/callback#access_token=...'   the intent's data (a magic link)
#   ./start.sh --extras 'GLIMPSE_PUSH_ROUTE=account/security'      push extras (key=value;...)
#   ./start.sh --returning                      a returning user: the onboarding was done before
#   ./start.sh --seconds 8                      how long the main looper runs (default 5)
set -euo pipefail
cd "$(dirname "$0")"
link="" extras="" seconds=5 returning=false
while [ $# -gt 0 ]; do
  case "$1" in
    --link) link="$2"; shift 2 ;;
    --extras) extras="$2"; shift 2 ;;
    --seconds) seconds="$2"; shift 2 ;;
    --returning) returning=true; shift ;;
    *) echo "unknown option $1" >&2; exit 2 ;;
  esac
done
port=8787
stub=""
if ! curl -sf "http://localhost:$port/__stub/state" >/dev/null 2>&1; then
  mkdir -p target
  python3 stubs/server.py --port "$port" > target/stub-server.log 2>&1 &
  stub=$!
  trap 'kill $stub 2>/dev/null || true' EXIT
  for _ in $(seq 50); do curl -sf "http://localhost:$port/__stub/state" >/dev/null 2>&1 && break; sleep 0.2; done
fi
mvn -B -ntp -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  "-Dstart.data=$link" "-Dstart.extras=$extras" "-Dstart.seconds=$seconds" "-Dstart.returning=$returning" \
  -Dsurefire.useFile=false -DtrimStackTrace=false
if [ -n "$stub" ]; then echo "---- stub server ----"; cat target/stub-server.log; fi
