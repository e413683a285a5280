# Stand-in for the school's web service; prints each token that it registers.
import json
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qsl

ALUMNOS = {"GOMA100101HDFRRN01": ("1234", "A001", "07:45", "14:00", "Ninguna", "Examen"),
           "LOPB110202MDFPRR02": ("5678", "A002", "07:58", "13:30", "Retardo", "Festival")}
CONTACTOS = [("Laura Pérez", "Directora", "555-0101"), ("Jorge Ruiz", "Prefecto", "555-0102")]


class Servicio(BaseHTTPRequestHandler):
    def do_GET(self):
        ruta, _, query = self.path.partition("?")
        q = dict(parse_qsl(query))
        a = ALUMNOS.get(q.get("curp"))
        r = dict(success=True)
        if ruta == "/login":
            r = dict(success=True, matricula=a[1]) if a and a[0] == q["pin"] else dict(success=False, error="CURP o PIN incorrectos")
        elif ruta == "/registrarToken":
            print("token", q["matricula"], q["token"], flush=True)
        elif ruta == "/panel":
            r = dict(zip(["entradas", "salidas", "incidencias", "calendario"], a[2:]), success=True) if a else dict(success=False)
        elif ruta == "/directorio":
            r["contactos"] = [dict(zip(["Nombre", "Cargo", "Telefono"], c)) for c in CONTACTOS]
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps(r).encode())


servidor = HTTPServer(("localhost", 8089), Servicio)
print("Servicio en http://localhost:8089/", flush=True)
servidor.serve_forever()
