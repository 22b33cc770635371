/*
 * Signs an XML file with an enveloped XML digital signature using the first entry of a PKCS#12
 * keystore, then writes the signed document to an output file. The file is parsed, the signature
 * built and attached to the root element, and the document serialized. Failures return a Respuesta
 * carrying the message for the stage reached instead of throwing.
 */
package ixletia;

import java.io.*;
import java.security.*;
import java.util.List;
import javax.xml.crypto.*;
import javax.xml.crypto.dsig.*;
import javax.xml.crypto.dsig.dom.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.*;
import javax.xml.transform.stream.*;
import org.w3c.dom.*;

public class GenericXMLSignature {

    public Respuesta execute(String xmlPath, String pathSignature, String passSignature, String pathOut, String nameFileOut) {
        // Reassigned before each stage so the catch reports the stage that failed.
        String error = "XML no valido";
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // The XML Signature DOM API needs namespace-aware nodes.
            dbf.setNamespaceAware(true);
            Document doc = dbf.newDocumentBuilder().parse(new File(xmlPath));

            error = "Certificado o password no validos";
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(new FileInputStream(pathSignature), passSignature.toCharArray());
            // Only the first alias is used; an empty keystore throws here and reports the
            // certificate message.
            String alias = store.aliases().nextElement();
            XMLSignatureFactory fac = XMLSignatureFactory.getInstance();
            // The empty URI digests the whole document, and the enveloped transform leaves the
            // signature out of its own digest.
            Reference ref = fac.newReference("", fac.newDigestMethod(DigestMethod.SHA256, null),
                    List.of(fac.newTransform(Transform.ENVELOPED, (XMLStructure) null)), null, null);
            SignedInfo info = fac.newSignedInfo(
                    fac.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (XMLStructure) null),
                    fac.newSignatureMethod(SignatureMethod.RSA_SHA256, null), List.of(ref));
            // Signing appends the Signature element as the root's last child, with the certificate
            // in KeyInfo.
            fac.newXMLSignature(info, fac.getKeyInfoFactory().newKeyInfo(List.of(
                    fac.getKeyInfoFactory().newX509Data(List.of(store.getCertificate(alias))))))
                    .sign(new DOMSignContext(store.getKey(alias, passSignature.toCharArray()), doc.getDocumentElement()));

            error = "Ruta de salida no valida";
            File out = new File(pathOut, nameFileOut);
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
            return new Respuesta(true, "Archivo firmado", out.getPath());
        } catch (Exception e) {
            // Any exception, runtime ones included, ends here with an empty path.
            return new Respuesta(false, error, "");
        }
    }

}
