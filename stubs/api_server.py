#!/usr/bin/env python3
"""Stand-in for the app's server (not part of the app): answers every request with the JSON file
named by its decoded path and query under the folder given, e.g. GET /user/sign-state?token=abc
-> FOLDER/user/sign-state?token=abc.json; 404 when there is no such file.
Usage: python3 stubs/api_server.py FOLDER [PORT=8080]"""
import http.server
import os
import sys
import urllib.parse

ROOT = os.path.abspath(sys.argv[1])


class Handler(http.server.BaseHTTPRequestHandler):
    def answer(self):
        name = os.path.abspath(os.path.join(ROOT, urllib.parse.unquote_plus(self.path).lstrip('/') + '.json'))
        if not name.startswith(ROOT + os.sep) or not os.path.isfile(name):
            self.send_error(404)
            return
        with open(name, 'rb') as f:
            body = f.read()
        self.send_response(200)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    do_GET = do_POST = answer


http.server.ThreadingHTTPServer(('127.0.0.1', int(sys.argv[2]) if len(sys.argv) > 2 else 8080), Handler).serve_forever()
