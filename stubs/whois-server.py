#!/usr/bin/env python3
"""STAND-IN whois server (RFC 3912) for the Whois tests: Debian packages no
whois server. It answers each query from a records file: records are separated
by blank lines, and a record answers the query for the domain named in its
"Domain Name:" line (case-insensitive); other queries get "No match".

Usage: whois-server.py RECORDS-FILE [HOST] [PORT]   (default 127.0.0.1 43)
"""
import socketserver
import sys


def load(path):
    records = {}
    with open(path) as f:
        for record in f.read().split("\n\n"):
            for line in record.splitlines():
                if line.lower().startswith("domain name:"):
                    records[line.split(":", 1)[1].strip().lower()] = record.strip() + "\n"
    return records


class Handler(socketserver.StreamRequestHandler):
    def handle(self):
        query = self.rfile.readline().decode("latin-1").strip().lower()
        answer = RECORDS.get(query, 'No match for "%s".\n' % query)
        self.wfile.write(answer.replace("\n", "\r\n").encode("latin-1"))


if __name__ == "__main__":
    RECORDS = load(sys.argv[1])
    host = sys.argv[2] if len(sys.argv) > 2 else "127.0.0.1"
    port = int(sys.argv[3]) if len(sys.argv) > 3 else 43
    socketserver.TCPServer.allow_reuse_address = True
    with socketserver.ThreadingTCPServer((host, port), Handler) as server:
        server.serve_forever()
