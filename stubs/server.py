# Stand-in for the school's web service, on this machine; prints each token that it registers.
import json
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qsl

ALUMNOS = {"GOMA100101HDFRRN01": ("1234", "A001", "07:45", "14:00", "Ninguna", "Examen 20/12"),
           "LOPB110202MDFPRR02": ("5678", "A002", "07:58", "13:30", "Retardo", "Festival 18/12")}
CONTACTOS = [dict(Nombre="Laura Pérez", Cargo="Directora", Telefono="555-0101"),
             dict(Nombre="Jorge Ruiz", Cargo="Prefecto", Telefono="555-0102")]


class Servicio(BaseHTTPRequestHandler):
    def do_GET(self):
        ruta, _, query = self.path.partition("?")
        q = dict(parse_qsl(query))
        a = ALUMNOS.get(q.get("curp"))
        if ruta == "/login":
            r = dict(success=True, matricula=a[1]) if a and a[0] == q["pin"] else dict(success=False, error="CURP o PIN incorrectos")
        elif ruta == "/registrarToken":
            print("token", q["matricula"], q["token"], flush=True)
            r = dict(success=True)
        elif ruta == "/panel":
            r = dict(zip(["entradas", "salidas", "incidencias", "calendario"], a[2:]), success=True) if a else dict(success=False)
        else:
            r = dict(success=True, contactos=CONTACTOS)
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps(r).encode())


servidor = HTTPServer(("localhost", 8089), Servicio)
print("Servicio en http://localhost:8089/", flush=True)
servidor.serve_forever()
