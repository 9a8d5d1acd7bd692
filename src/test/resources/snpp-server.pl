#!/usr/bin/perl
# SNPP server for SnppTest: Debian's Net::SNPP::Server on 127.0.0.1 and the
# port given; prints "PAGE <pager id> <message>" for every page it processes.
use strict;
use Net::SNPP::Server;
$| = 1;
my $server = Net::SNPP::Server->new(Port => $ARGV[0]);
$server->callback('process_page', sub {
    my ($pager, $page, $results) = @_;
    print "PAGE $pager->[0] $page->{mess}\n";
    return 1;
});
print "READY\n";
while (my $client = $server->client()) {
    $server->handle_client($client);
    $client->close();
}
