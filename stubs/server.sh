#!/usr/bin/env bash
# Starts the stand-in for the market's web server: MariaDB loaded afresh from market.sql, and
# PHP's built-in server on 127.0.0.1:8080 running router.php in the background.
set -e
cd "$(dirname "$0")"
mariadb-admin ping >/dev/null 2>&1 || service mariadb start
mariadb < market.sql
answers() { php -r 'exit(@file_get_contents("http://127.0.0.1:8080/getdata.php?query=8&cat=-1") === false ? 1 : 0);'; }
answers || { nohup php -S 127.0.0.1:8080 router.php >/tmp/market-server.log 2>&1 & }
for i in $(seq 50); do
  answers && exit 0
  sleep 0.2
done
echo "the market server stand-in did not answer; see /tmp/market-server.log" >&2
exit 1
