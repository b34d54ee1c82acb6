#!/usr/bin/env bash
# Starts the app's backend on this machine: PostgreSQL on 127.0.0.1:5438 and Parse Server on
# 127.0.0.1:1337/parse (config.json), files in server/files. Installs what is missing first
# (Debian: postgresql, and aapt with android-framework-res for the app's build; npm packages).
set -euo pipefail
cd "$(dirname "$0")"
PGBIN=/usr/lib/postgresql/15/bin
PGDATA=${HALAL_PGDATA:-/var/tmp/halal-directory-pg}

if [ ! -x $PGBIN/postgres ] || ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql aapt android-framework-res >/dev/null
fi
[ -d node_modules/parse-server ] || npm ci --no-audit --no-fund

if [ ! -f "$PGDATA/PG_VERSION" ]; then
  mkdir -p "$PGDATA" && chown postgres "$PGDATA"
  runuser -u postgres -- $PGBIN/initdb -D "$PGDATA" -U postgres --auth=trust >/dev/null
fi
if ! runuser -u postgres -- $PGBIN/pg_ctl -D "$PGDATA" status >/dev/null; then
  runuser -u postgres -- $PGBIN/pg_ctl -D "$PGDATA" -w -l "$PGDATA/log" \
    -o "-c listen_addresses=127.0.0.1 -c port=5438 -c unix_socket_directories=$PGDATA" start >/dev/null
fi
psql -h 127.0.0.1 -p 5438 -U postgres -tAc "SELECT 1 FROM pg_database WHERE datname = 'halal_directory'" | grep -q 1 \
  || psql -h 127.0.0.1 -p 5438 -U postgres -qc "CREATE DATABASE halal_directory"

if ! curl -sf http://127.0.0.1:1337/parse/health >/dev/null; then
  nohup node_modules/.bin/parse-server config.json > parse-server.log 2>&1 &
  echo $! > parse-server.pid
  for _ in $(seq 60); do
    curl -sf http://127.0.0.1:1337/parse/health >/dev/null && break
    sleep 1
  done
fi
curl -sf http://127.0.0.1:1337/parse/health >/dev/null || { tail -20 parse-server.log; exit 1; }
echo "backend up: http://127.0.0.1:1337/parse"
