/*
 * Holds a status flag, a message and a payload, and renders them as a small JSON object for
 * console output.
 */
package ixletia;

public class Respuesta {

    public String mensaje;

    public boolean estado;

    public Object data;

    public Respuesta(boolean estado, String mensaje, Object data) {
        this.mensaje = mensaje;
        this.estado = estado;
        this.data = data;
    }

    public String respuestaJson() {
        String respuesta = "";
        respuesta += "{";
        respuesta += "\"estado\":" + estado + ",";
        // Backslashes are escaped first so those added for quotes and newlines are not doubled;
        // data is left out.
        respuesta += "\"mensaje\":\"" + mensaje.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
        respuesta += "}";
        return respuesta;
    }

}
