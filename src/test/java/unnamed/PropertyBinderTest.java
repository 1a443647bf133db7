/*
 * Creates a PropertyBinder for each filter type and checks that it picks the expected binding,
 * aimed at that filter. Each binding is then applied at 25 percent, and the test reads where the
 * value lands: in the uniforms map at the filter's location and in its fields. bind() does the
 * shared steps, and the two tests cover filters that use the common valueLocation and value and
 * filters with their own fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Each filter type gets its binding, and percent 25 lands where that binding's range puts it. */
public class PropertyBinderTest {
    /**
     * The binding's class is checked by simple name, so the rows below can name the expected class
     * as plain text.
     */
    private static PropertyBinder.Binding<?> bind(AdjustableFilter filter, String binding) {
        PropertyBinder.Binding<?> target = new PropertyBinder(filter).target;
        assertEquals(binding, target.getClass().getSimpleName());
        assertSame(filter, target.target);
        // Every binding is applied at the same 25 percent, so only its range changes the result.
        target.apply(25);
        return target;
    }

    @Test
    public void valueFiltersGetTheirRange() {
        // filter, binding, value written to the uniform at valueLocation and to the value field
        Object[][] rows = {
            {new SymmetricRangeFilter(), "SymmetricRangeBinding", -2f},
            {new LinearTwoFilter(), "LinearTwoBinding", 0.5f},
            {new TripleRangeFilter(), "TripleRangeBinding", 0.75f},
            {new SignedUnitFilter(), "SignedUnitBinding", -0.5f},
            {new FourRangeFilter(), "FourRangeBinding", 1f},
            {new CurvedFilter(), "CurvedBinding", CurveMath.map(25, 49, 100, 1)},
            {new HundredRangeFilter(), "HundredRangeBinding", 25.75f},
            {new ScaledTwoFilter(), "ScaledTwoBinding", 0.5f},
            {new TenRangeFilter(), "TenRangeBinding", -5f},
            {new UnitFractionFilter(), "UnitFractionBinding", 0.25f},
            {new UnitRangeFilter(), "UnitRangeBinding", 0.25f},
            {new WideRangeFilter(), "WideRangeBinding", 3500f},
            {new UnitPairFilter(), "UnitPairBinding", 0.25f},
            {new ClampedUnitFilter(), "ClampedUnitBinding", 0.25f},
            {new LookupFilter(), "DefaultUnitBinding", 0.25f},
            {new AdjustableFilter(), "DefaultUnitBinding", 0.25f},
        };
        // A fixed location of 7 lets every row read its value back from the same uniform slot.
        for (Object[] row : rows) {
            AdjustableFilter filter = (AdjustableFilter) row[0];
            filter.valueLocation = 7;
            bind(filter, (String) row[1]);
            // The binding name is the assertion message, so a failing row says which binding it
            // was.
            assertEquals(row[1].toString(), (Float) row[2], filter.uniforms.get(7), 1e-6f);
            assertEquals(row[1].toString(), (Float) row[2], filter.value, 1e-6f);
        }
    }

    @Test
    public void filtersWithOwnFieldsGetThem() {
        UnitSourceFilter source = new UnitSourceFilter();
        source.valueLocation = 7;
        bind(source, "UnitSourceBinding");
        assertEquals(0.25f, source.uniforms.get(7), 1e-6f);
        // This binding writes only the uniform and leaves the value field at 0.
        assertEquals(0f, source.value, 0f);

        AngleFilter angle = new AngleFilter();
        angle.angleLocation = 3;
        bind(angle, "AngleBinding");
        assertEquals(90f, angle.angle, 1e-6f);
        // The field holds degrees, 90, and the uniform holds radians: 90 * pi / 180 = pi / 2.
        assertEquals((float) Math.PI / 2, angle.uniforms.get(3), 1e-6f);

        ScaledDistanceFilter distance = new ScaledDistanceFilter();
        distance.width = 1000;
        distance.height = 500;
        distance.horizontalStepLocation = 1;
        distance.verticalStepLocation = 2;
        bind(distance, "ScaledDistanceBinding");
        assertEquals(1.25f, distance.distance, 1e-6f);
        // The steps divide the distance by the size: 1.25 / 1000 = 0.00125 across and 1.25 / 500 =
        // 0.0025 down.
        assertEquals(0.00125f, distance.uniforms.get(1), 1e-6f);
        assertEquals(0.0025f, distance.uniforms.get(2), 1e-6f);
        assertEquals(0.0025f, distance.verticalStep, 1e-6f);

        DualUnitFilter dual = new DualUnitFilter();
        dual.firstLocation = 1;
        dual.secondLocation = 2;
        bind(dual, "DualUnitBinding");
        assertEquals(0.25f, dual.firstValue, 1e-6f);
        assertEquals(0.25f, dual.secondValue, 1e-6f);
        assertEquals(0.25f, dual.uniforms.get(1), 1e-6f);
        assertEquals(0.25f, dual.uniforms.get(2), 1e-6f);

        // The callback filter's uniform is written on the next draw, not at once.
        CallbackFilter callback = new CallbackFilter();
        callback.valueLocation = 7;
        bind(callback, "CallbackBinding");
        assertEquals(0.25f, callback.value, 1e-6f);
        assertNull(callback.uniforms.get(7));
        // Runs the deferred uniform write queued by the binding; before it the slot is still
        // empty.
        callback.runPendingOnDraw();
        assertEquals(0.25f, callback.uniforms.get(7), 1e-6f);
    }
}
