#!/bin/sh
# Starts Debian's inn2 (innd and its readers) on port 119 for NntpTest, with
# the newsgroup local.test. Needs root; does nothing where innd already runs.
# innd and innwatch keep running: their output goes to /dev/null, so that
# they hold no pipe of the build open.
NEWSBIN=/usr/lib/news/bin
grep -q '^domain:' /etc/news/inn.conf || sed -i 's/^#* *domain:.*/domain: localdomain/' /etc/news/inn.conf
if ! $NEWSBIN/ctlinnd -t 5 mode >/dev/null 2>&1; then
  su news -s /bin/sh -c $NEWSBIN/rc.news </dev/null >/dev/null 2>&1
  for i in 1 2 3 4 5 6 7 8 9 10; do
    $NEWSBIN/ctlinnd -t 5 mode >/dev/null 2>&1 && break
    sleep 1
  done
fi
$NEWSBIN/ctlinnd newgroup local.test y >/dev/null
