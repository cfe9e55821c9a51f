/*
 * Parsers that turn a collection of sources, a module URL or a source string into the root of the
 * metadata tree, failing with ParseException.
 */
package nc.bs.deploy.ejb.parser;

import java.net.URL;
import java.util.Collection;

import nc.bs.deploy.ejb.reflect.IBSObjectMeta;

public interface IParser {
    
    IBSObjectMeta parse(Collection sources) throws ParseException;

    
    IBSObjectMeta parse(URL moduleUrl)
        throws ParseException;

    
    IBSObjectMeta parse(String source)
            throws ParseException;
}
