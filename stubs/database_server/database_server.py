#!/usr/bin/env python3
# Stand-in for the app's database server: serves a newer public transport database file, built
# from the app's own assets (src/main/assets/public_transport_structure.json and
# public_transport_database.json) with SQLite's user_version set to the database version given.
#   python3 stubs/database_server/database_server.py [--port 0] [--version 2]
# prints "port N" once it listens on 127.0.0.1; GET /public_transport.db returns the file.
import argparse, json, os, sqlite3, tempfile
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', '..')
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')


def build_database(version):
    path = os.path.join(tempfile.mkdtemp(), 'public_transport.db')
    with open(os.path.join(ASSETS, 'public_transport_structure.json'), encoding='utf-8') as f:
        structure = json.load(f)
    with open(os.path.join(ASSETS, 'public_transport_database.json'), encoding='utf-8') as f:
        data = json.load(f)
    db = sqlite3.connect(path)
    for table, columns in structure.items():
        db.execute('CREATE TABLE %s (%s)' % (table, ', '.join('%s %s' % c for c in columns.items())))
    for table, rows in data.items():
        for row in rows:
            db.execute('INSERT INTO %s (%s) VALUES (%s)' % (table, ', '.join(row), ', '.join('?' * len(row))),
                       list(row.values()))
    db.execute('PRAGMA user_version = %d' % version)
    db.commit()
    db.close()
    with open(path, 'rb') as f:
        return f.read()


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument('--port', type=int, default=0)
    parser.add_argument('--version', type=int, default=2)
    args = parser.parse_args()
    body = build_database(args.version)

    class Handler(BaseHTTPRequestHandler):
        def do_GET(self):
            if self.path != '/public_transport.db':
                self.send_error(404)
                return
            self.send_response(200)
            self.send_header('Content-Type', 'application/octet-stream')
            self.send_header('Content-Length', str(len(body)))
            self.end_headers()
            self.wfile.write(body)

        def log_message(self, *_):
            pass

    server = ThreadingHTTPServer(('127.0.0.1', args.port), Handler)
    print('port %d' % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
