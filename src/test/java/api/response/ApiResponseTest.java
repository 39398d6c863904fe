/*
 * Checks ApiResponse.parse on three shapes of data and on a body that is not JSON.
 */
package api.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;

import slotsc.jump.remote.RemoteConfig;

public class ApiResponseTest {
    private static final String config = "{\"url\":\"u\"}";

    @Test
    public void parseReadsDataAsObjectListOrString() {
        ApiResponse<RemoteConfig> object = ApiResponse.parse("{\"code\":0,\"data\":" + config + "}", RemoteConfig.class);
        assertEquals(config, object.getData().toJson());
        // The same element class is passed for a list; here data is a JSON array, and the first
        // element must match the object case.
        ApiResponse<List<RemoteConfig>> list = ApiResponse.parse("{\"data\":[" + config + "]}", RemoteConfig.class);
        assertEquals(config, list.getData().get(0).toJson());
        // data here is a string holding JSON, and the code comes from the "status" key, so both
        // the nested string and that key name must be read.
        list = ApiResponse.parse("{\"status\":3,\"msg\":\"m\",\"data\":\"[{\\\"url\\\":\\\"u\\\"}]\"}", RemoteConfig.class);
        assertEquals(3, list.getCode());
        assertEquals(config, list.getData().get(0).toJson());
    }

    @Test
    public void parseGivesNullForBodyThatIsNotJson() {
        // A body that fails to parse gives null, not an exception.
        assertNull(ApiResponse.parse("not json", RemoteConfig.class));
    }
}
