/*
 * Command-line entry point that checks for exactly five arguments and either prints a usage error
 * or passes them, in order, to GenericXMLSignature.execute. Either way, the resulting Respuesta is
 * printed as JSON on standard output.
 */
package ixletia;

import java.io.IOException;
import java.security.cert.CertificateException;

public class Ixletia {

    public static void main(String args[]) throws CertificateException, IOException {
        // Any other count, including zero, yields estado false with empty data, and nothing is
        // executed.
        if (args.length != 5) {
            Respuesta respuesta = new Respuesta(false, "Los parametros utilizados no son correctos."+
                    "Use: java -jar firmar.jar ruta_xml firmar_cert.p12 password rutaSalida nombreArchivo", "");
            System.out.println(respuesta.respuestaJson());
        } else {
            String xmlPath = args[0];
            String pathSignature = args[1];
            String passSignature = args[2];
            String pathOut = args[3];
            String nameFileOut = args[4];
            GenericXMLSignature firma = new GenericXMLSignature();
            Respuesta respuesta = firma.execute(xmlPath, pathSignature, passSignature, pathOut, nameFileOut);
            System.out.println(respuesta.respuestaJson());
        }
    }

}
