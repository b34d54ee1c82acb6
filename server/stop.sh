#!/usr/bin/env bash
# Stops what start.sh started: Parse Server, then PostgreSQL.
cd "$(dirname "$0")"
[ -f parse-server.pid ] && kill "$(cat parse-server.pid)" 2>/dev/null; rm -f parse-server.pid
runuser -u postgres -- /usr/lib/postgresql/15/bin/pg_ctl -D "${HALAL_PGDATA:-/var/tmp/halal-directory-pg}" -m fast stop >/dev/null 2>&1
echo "backend stopped"
