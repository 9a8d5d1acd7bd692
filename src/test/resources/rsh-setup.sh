#!/bin/sh
# Peers of RexecTest, RshellTest and RcpTest: the user rtest (password
# rtestpass, trusting rtest@localhost for rsh) and openbsd-inetd running
# in.rexecd and in.rshd on 127.0.0.1 at the two ports given; prints inetd's pid.
id rtest >/dev/null 2>&1 || useradd -m rtest
echo 'rtest:rtestpass' | chpasswd
echo 'localhost rtest' > /home/rtest/.rhosts
chown rtest /home/rtest/.rhosts
chmod 600 /home/rtest/.rhosts
conf=$(mktemp)
echo "127.0.0.1:$1 stream tcp nowait root /usr/sbin/in.rexecd in.rexecd" > $conf
echo "127.0.0.1:$2 stream tcp nowait root /usr/sbin/in.rshd in.rshd" >> $conf
/usr/sbin/inetd -d $conf > $conf.log 2>&1 &
echo $!
