/*
 * Chooses, once at construction, a Binding that turns an integer control value into a shader
 * parameter for a given filter. The constructor tests the filter against a fixed list of filter
 * types and wraps it in the matching Binding; anything unmatched gets DefaultUnitBinding. Each
 * Binding's apply maps the input onto its own range, usually stores the result on the filter and
 * uploads it with setFloat at the filter's uniform location. Some bindings call setLevel or defer
 * the upload instead. lerp does not clamp, so inputs outside 0..100 extrapolate past the range.
 */
package unnamed;

public final class PropertyBinder {
    /**
     * Set exactly once by the constructor. The chosen binding holds the filter it drives in its
     * own target field.
     */
    public final Binding<? extends ShaderFilter> target;

    public PropertyBinder(AdjustableFilter param) {
        // The checks run in this order and the first match wins, so a filter that is an instance
        // of several listed types gets the earliest one's binding.
        if (param instanceof SymmetricRangeFilter) {
            Binding binding = new SymmetricRangeBinding();
            binding.target = param;
            this.target = binding;
            return;
        }
        if (param instanceof LinearTwoFilter) {
            Binding binding = new LinearTwoBinding();
            binding.target = param;
            this.target = binding;
            return;
        }
        if (param instanceof TripleRangeFilter) {
            Binding binding = new TripleRangeBinding();
            binding.target = param;
            this.target = binding;
            return;
        }
        if (param instanceof SignedUnitFilter) {
            Binding binding = new SignedUnitBinding();
            binding.target = param;
            this.target = binding;
            return;
        }
        if (param instanceof FourRangeFilter) {
            Binding binding = new FourRangeBinding();
            binding.target = param;
            this.target = binding;
            return;
        }
        if (param instanceof ScaledDistanceFilter) {
            Binding binding = new ScaledDistanceBinding();
            binding.target = param;
            this.target = binding;
            return;
        }
        if (param instanceof AngleFilter) {
            Binding binding = new AngleBinding();
            binding.target = param;
            this.target = binding;
            return;
        }
        if (param instanceof CurvedFilter) {
            Binding binding = new CurvedBinding();
            binding.target = param;
            this.target = binding;
            return;
        }
        if (param instanceof HundredRangeFilter) {
            Binding binding = new HundredRangeBinding();
            binding.target = param;
            this.target = binding;
            return;
        }
        if (param instanceof ScaledTwoFilter) {
            Binding binding = new ScaledTwoBinding();
            binding.target = param;
            this.target = binding;
            return;
        }
        if (param instanceof TenRangeFilter) {
            Binding binding = new TenRangeBinding();
            binding.target = param;
            this.target = binding;
            return;
        }
        if (param instanceof DualUnitFilter) {
            Binding binding = new DualUnitBinding();
            binding.target = param;
            this.target = binding;
            return;
        }
        if (param instanceof UnitSourceFilter) {
            Binding binding = new UnitSourceBinding();
            binding.target = param;
            this.target = binding;
            return;
        }
        if (param instanceof UnitFractionFilter) {
            Binding binding = new UnitFractionBinding();
            binding.target = param;
            this.target = binding;
            return;
        }
        if (param instanceof UnitRangeFilter) {
            Binding binding = new UnitRangeBinding();
            binding.target = param;
            this.target = binding;
            return;
        }
        if (param instanceof WideRangeFilter) {
            Binding binding = new WideRangeBinding();
            binding.target = param;
            this.target = binding;
            return;
        }
        if (param instanceof UnitPairFilter) {
            Binding binding = new UnitPairBinding();
            binding.target = param;
            this.target = binding;
            return;
        }
        if (param instanceof ClampedUnitFilter) {
            Binding binding = new ClampedUnitBinding();
            binding.target = param;
            this.target = binding;
            return;
        }
        if (param instanceof CallbackFilter) {
            Binding binding = new CallbackBinding();
            binding.target = param;
            this.target = binding;
            return;
        }
        // Any AdjustableFilter not matched above falls back to a plain 0..1 mapping.
        Binding binding = new DefaultUnitBinding();
        binding.target = param;
        this.target = binding;
    }

    /**
     * Subclasses read and write fields of target directly, so target must be set before apply
     * runs, or apply fails with NullPointerException.
     */
    public abstract class Binding<T extends ShaderFilter> {
        public T target;

        public abstract void apply(int param);

        // Maps a percentage (0..100) onto the range [from, to].
        public static float lerp(float from, float to, int percent) {
            // There is no clamping: lerp(-10, 10, 25) = -10 + 20 * 25 / 100 = -5, and an input of
            // 150 over 0..1 yields 1.5.
            return from + (to - from) * percent / 100.0F;
        }
    }

    public final class SignedUnitBinding extends PropertyBinder.Binding<SignedUnitFilter> {
        @Override
        public final void apply(int param) {
            // Input 50 maps to 0, the midpoint of -1..1. The value is stored on the filter and
            // uploaded in one expression.
            this.target.setFloat(this.target.value = Binding.lerp(-1.0F, 1.0F, param), this.target.valueLocation);
        }
    }

    public final class ClampedUnitBinding extends PropertyBinder.Binding<ClampedUnitFilter> {
        @Override
        public final void apply(int param) {
            this.target.setFloat(this.target.value = Binding.lerp(0.0F, 1.0F, param), this.target.valueLocation);
        }
    }

    public final class UnitRangeBinding extends PropertyBinder.Binding<UnitRangeFilter> {
        @Override
        public final void apply(int param) {
            this.target.setFloat(this.target.value = Binding.lerp(0.0F, 1.0F, param), this.target.valueLocation);
        }
    }

    public final class UnitFractionBinding extends PropertyBinder.Binding<UnitFractionFilter> {
        @Override
        public final void apply(int param) {
            this.target.setFloat(this.target.value = Binding.lerp(0.0F, 1.0F, param), this.target.valueLocation);
        }
    }

    public final class TenRangeBinding extends PropertyBinder.Binding<TenRangeFilter> {
        @Override
        public final void apply(int param) {
            // Input 25 gives -5 and input 75 gives 5.
            this.target.setFloat(this.target.value = Binding.lerp(-10.0F, 10.0F, param), this.target.valueLocation);
        }
    }

    public final class HundredRangeBinding extends PropertyBinder.Binding<HundredRangeFilter> {
        @Override
        public final void apply(int param) {
            // This range starts at 1, not 0: input 0 gives 1, input 50 gives 50.5 and input 100
            // gives 100.
            this.target.setFloat(this.target.value = Binding.lerp(1.0F, 100.0F, param), this.target.valueLocation);
        }
    }

    public final class AngleBinding extends PropertyBinder.Binding<AngleFilter> {
        @Override
        public final void apply(int param) {
            // The angle is kept in degrees on the filter, while the uniform receives radians.
            // Because of the % 360, input 100 (360 degrees) uploads 0 radians, the same as input
            // 0; input 50 uploads about 3.1416.
            AngleFilter filter = this.target;
            filter.angle = Binding.lerp(0.0F, 360.0F, param);
            // Degrees to radians.
            this.target.setFloat(filter.angle % 360.0F * 3.1415927F / 180.0F, this.target.angleLocation);
        }
    }

    public final class UnitPairBinding extends PropertyBinder.Binding<UnitPairFilter> {
        @Override
        public final void apply(int param) {
            this.target.setFloat(this.target.value = Binding.lerp(0.0F, 1.0F, param), this.target.valueLocation);
        }
    }

    public final class LinearTwoBinding extends PropertyBinder.Binding<LinearTwoFilter> {
        @Override
        public final void apply(int param) {
            // Input 50 gives 1.0, the middle of 0..2.
            this.target.setFloat(this.target.value = Binding.lerp(0.0F, 2.0F, param), this.target.valueLocation);
        }
    }

    public final class SymmetricRangeBinding extends PropertyBinder.Binding<SymmetricRangeFilter> {
        @Override
        public final void apply(int param) {
            // Input 0 gives -4, input 50 gives 0 and input 100 gives 4.
            this.target.setFloat(this.target.value = Binding.lerp(-4.0F, 4.0F, param), this.target.valueLocation);
        }
    }

    public final class ScaledTwoBinding extends PropertyBinder.Binding<ScaledTwoFilter> {
        @Override
        public final void apply(int param) {
            this.target.setFloat(this.target.value = Binding.lerp(0.0F, 2.0F, param), this.target.valueLocation);
        }
    }

    public final class CurvedBinding extends PropertyBinder.Binding<CurvedFilter> {
        @Override
        public final void apply(int param) {
            this.target.setFloat(this.target.value = CurveMath.map(param, 49, 100, 1), this.target.valueLocation);
        }
    }

    public final class WideRangeBinding extends PropertyBinder.Binding<WideRangeFilter> {
        @Override
        public final void apply(int param) {
            // Uses setLevel instead of storing a value and calling setFloat. Input 0 gives 2000
            // and input 50 gives 5000.
            this.target.setLevel(Binding.lerp(2000.0F, 8000.0F, param));
        }
    }

    public final class TripleRangeBinding extends PropertyBinder.Binding<TripleRangeFilter> {
        @Override
        public final void apply(int param) {
            // Input 33 gives 0.99 and input 100 gives 3.0.
            this.target.setFloat(this.target.value = Binding.lerp(0.0F, 3.0F, param), this.target.valueLocation);
        }
    }

    public final class FourRangeBinding extends PropertyBinder.Binding<FourRangeFilter> {
        @Override
        public final void apply(int param) {
            // Like WideRangeBinding, this passes the 0..4 result to setLevel without keeping it in
            // a value field.
            this.target.setLevel(Binding.lerp(0.0F, 4.0F, param));
        }
    }

    public final class DefaultUnitBinding extends PropertyBinder.Binding<AdjustableFilter> {
        @Override
        public final void apply(int param) {
            this.target.setFloat(this.target.value = Binding.lerp(0.0F, 1.0F, param), this.target.valueLocation);
        }
    }

    public final class CallbackBinding extends PropertyBinder.Binding<CallbackFilter> {
        @Override
        public final void apply(int param) {
            // The value is stored now, but the uniform is written later by a UniformUpdate queued
            // with runOnDraw.
            this.target.value = Binding.lerp(0.0F, 1.0F, param);
            this.target.runOnDraw(new UniformUpdate(this.target));
        }
    }

    public final class ScaledDistanceBinding extends PropertyBinder.Binding<ScaledDistanceFilter> {
        @Override
        public final void apply(int param) {
            // The distance runs from 0 to 5. Input 40 gives 2.0, and with width 1000 and height
            // 500 the steps become 0.002 and 0.004.
            float distance = Binding.lerp(0.0F, 5.0F, param);
            ScaledDistanceFilter filter = this.target;
            filter.distance = distance;
            // Both steps are derived from the new distance. The division is done in floating
            // point, so a zero width or height yields an infinite or NaN step rather than an
            // exception.
            distance = filter.horizontalStep = distance / this.target.width;
            this.target.verticalStep = this.target.distance / this.target.height;
            this.target.setFloat(distance, this.target.horizontalStepLocation);
            this.target.setFloat(this.target.verticalStep, this.target.verticalStepLocation);
        }
    }

    public final class DualUnitBinding extends PropertyBinder.Binding<DualUnitFilter> {
        @Override
        public final void apply(int param) {
            // Both uniforms receive the same value, and each value is stored in its own field
            // first.
            this.target.setFloat(this.target.firstValue = Binding.lerp(0.0F, 1.0F, param), this.target.firstLocation);
            this.target.setFloat(this.target.secondValue = Binding.lerp(0.0F, 1.0F, param), this.target.secondLocation);
        }
    }

    public final class UnitSourceBinding extends PropertyBinder.Binding<UnitSourceFilter> {
        @Override
        public final void apply(int param) {
            // Uploads the value without writing it back to the filter, unlike most bindings.
            this.target.setFloat(Binding.lerp(0.0F, 1.0F, param), this.target.valueLocation);
        }
    }
}
