// Stand-in for the Opus framework, written from the program's calls.
package opus.tools.binding;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Collection;
import java.util.Date;

public class ClassXMLBinding {

    // An XML text of the object's bean properties, nested beans and lists included.
    public static String getXML(Object objeto) throws Exception {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        escribir(xml, objeto.getClass().getSimpleName(), objeto);
        return xml.toString();
    }

    private static void escribir(StringBuilder xml, String nombre, Object valor) throws Exception {
        xml.append('<').append(nombre).append('>');
        if (valor instanceof Collection) {
            for (Object elemento : (Collection<?>) valor) {
                escribir(xml, elemento.getClass().getSimpleName(), elemento);
            }
        } else if (valor == null || valor instanceof String || valor instanceof Number || valor instanceof Boolean
                || valor instanceof Date || valor.getClass().getName().startsWith("java.")) {
            xml.append(valor == null ? "" : valor.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        } else {
            BeanInfo info = Introspector.getBeanInfo(valor.getClass(), Object.class);
            for (PropertyDescriptor propiedad : info.getPropertyDescriptors()) {
                if (propiedad.getReadMethod() != null) {
                    escribir(xml, propiedad.getName(), propiedad.getReadMethod().invoke(valor));
                }
            }
        }
        xml.append("</").append(nombre).append(">\n");
    }
}
